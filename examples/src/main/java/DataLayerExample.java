import com.quanora.aurora.entity.Deployments;
import com.quanora.aurora.entity.Devices;
import com.quanora.aurora.entity.Products;
import com.quanora.aurora.entity.manager.DeploymentsFacade;
import com.quanora.aurora.entity.manager.DevicesFacade;
import com.quanora.aurora.entity.manager.ProductsFacade;

import java.util.Date;

/**
 * Saves a product, a device and its deployment through the data layer's facades, then reads the
 * device and the deployment back by serial number and prints them.
 *
 * The database must hold the schema entity/src/main/resources/schema/aurora.sql. The connection
 * comes from -Daurora.db.url / aurora.db.user / aurora.db.password (default
 * jdbc:mysql://127.0.0.1:3306/aurora, root, no password). Argument: the serial number (default: a
 * new one per run, so the example can be run again on the same database).
 */
public class DataLayerExample {

    public static void main(String[] args) throws Exception {
        String serialNumber = args.length > 0 ? args[0] : "EX-" + System.currentTimeMillis();

        Products product = new Products(null, "Example Logger", "EX-100", 60, "1.0", 1024, "Example maker",
                (short) 1, (short) 1, 1, (short) 1);
        product = new ProductsFacade().save(product);
        System.out.println("Saved product " + product.getProductCode() + " with id " + product.getId());

        Devices device = new Devices(null, serialNumber, 1024, 0, (short) 0, (short) 1, 1, 0L);
        device.setProductId(product);
        device = new DevicesFacade().save(device);
        System.out.println("Saved device " + device.getSerialNumber() + " with id " + device.getId());

        Deployments deployment = new Deployments(null, serialNumber + ".dtf", new Date(), (short) 0, (short) 1);
        deployment.setDeviceId(device);
        deployment.setDescription("Example deployment");
        deployment = new DeploymentsFacade().save(deployment);
        System.out.println("Saved deployment with id " + deployment.getId());

        Devices foundDevice = new DevicesFacade().findBySerialNumber(serialNumber);
        System.out.println("Found device by serial number " + serialNumber + ": id " + foundDevice.getId()
                + ", product " + foundDevice.getProductId().getProductCode() + " (" + foundDevice.getProductId().getProduct() + ")");

        Deployments foundDeployment = new DeploymentsFacade().findFirstActiveDeploymentBySerialNumEagerLoaded(serialNumber);
        System.out.println("Found active deployment by serial number " + serialNumber + ": id " + foundDeployment.getId()
                + ", description \"" + foundDeployment.getDescription() + "\", data file " + foundDeployment.getDataFileName()
                + ", device id " + foundDeployment.getDeviceId().getId());
    }
}
